/*
 * Lazily creates and caches one instance of each of nine indicator animation types, all bound to
 * the listener given at construction. Each getter builds its animation on the first call and
 * afterwards returns that same object. A caller that reconfigures an animation, as
 * IndicatorAnimator does, therefore changes the shared instance rather than getting a new one.
 */
package indicator;

import animation.ColorAnimation;
import animation.DropAnimation;
import animation.FillAnimation;
import animation.ScaleAnimation;
import animation.ScaleDownAnimation;
import animation.SlideAnimation;
import animation.SwapAnimation;
import animation.ThinWormAnimation;
import animation.WormAnimation;
import value.Measurable;

public class AnimationFactory {
    /**
     * Shared by all nine animations, so every update any of them produces reaches this one
     * listener.
     */
    private AnimationListener listener;
    private ColorAnimation colorAnimation;
    private ScaleAnimation scaleAnimation;
    private WormAnimation wormAnimation;
    private SlideAnimation slideAnimation;
    private DropAnimation dropAnimation;
    private FillAnimation fillAnimation;
    private SwapAnimation swapAnimation;
    private ScaleDownAnimation scaleDownAnimation;
    private ThinWormAnimation thinWormAnimation;

    /**
     * Only stores the listener; no animation exists until its getter is first called.
     */
    public AnimationFactory(AnimationListener listener) {
        this.listener = listener;
    }

    public ColorAnimation getColorAnimation() {
        // Null until first requested; from then on the same ColorAnimation is handed out, and the
        // other getters follow this pattern.
        if (this.colorAnimation == null) {
            this.colorAnimation = new ColorAnimation(this.listener);
        }

        return this.colorAnimation;
    }

    public ScaleAnimation getScaleAnimation() {
        if (this.scaleAnimation == null) {
            this.scaleAnimation = new ScaleAnimation(this.listener);
        }

        return this.scaleAnimation;
    }

    public WormAnimation getWormAnimation() {
        if (this.wormAnimation == null) {
            this.wormAnimation = new WormAnimation(this.listener);
        }

        return this.wormAnimation;
    }

    public SlideAnimation getSlideAnimation() {
        if (this.slideAnimation == null) {
            this.slideAnimation = new SlideAnimation(this.listener);
        }

        return this.slideAnimation;
    }

    public DropAnimation getDropAnimation() {
        if (this.dropAnimation == null) {
            this.dropAnimation = new DropAnimation(this.listener);
        }

        return this.dropAnimation;
    }

    public FillAnimation getFillAnimation() {
        if (this.fillAnimation == null) {
            this.fillAnimation = new FillAnimation(this.listener);
        }

        return this.fillAnimation;
    }

    public ThinWormAnimation getThinWormAnimation() {
        if (this.thinWormAnimation == null) {
            this.thinWormAnimation = new ThinWormAnimation(this.listener);
        }

        return this.thinWormAnimation;
    }

    public ScaleDownAnimation getScaleDownAnimation() {
        if (this.scaleDownAnimation == null) {
            this.scaleDownAnimation = new ScaleDownAnimation(this.listener);
        }

        return this.scaleDownAnimation;
    }

    public SwapAnimation getSwapAnimation() {
        if (this.swapAnimation == null) {
            this.swapAnimation = new SwapAnimation(this.listener);
        }

        return this.swapAnimation;
    }

    /**
     * Receives each animation's current value; IndicatorAnimator also calls it with null when the
     * configured type is NONE.
     */
    public interface AnimationListener {
        void onAnimationUpdate(Measurable value);
    }
}
