/*
 * Animates a horizontal span in two timed halves and reports each frame to the listener when one
 * is set. animate() rebuilds its AnimatorSet only when center, radius or reversed changes. On a
 * rebuild it resets the shared frameState to centerX±radius and chains two int ValueAnimators of
 * duration/2 each. Each frame writes the animated value into the min or max end of frameState,
 * chosen by reversed and the animator's isShrink flag, then passes that same Range2 on. seek()
 * spreads a play fraction across the chained children in order.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import app.geometry.Range2;
import indicator.AnimationFactory;

public class RectAnimator extends AnimatorBase {


    /**
     * Used only to seed frameState in animate(); for example center 100 and radius 20 give startX
     * 80 and endX 120.
     */
    int startX;
    int endX;
    int centerX;
    int centerY;
    int radius;

    boolean reversed;


    public RectAnimator(AnimationFactory.AnimationListener listener) {
        super(listener);
    }
    /**
     * One Range2 is shared by both animators and handed to the listener on every frame, so a
     * listener that keeps it sees later changes.
     */
    private Range2 frameState = new Range2();

    private void applyFrame(Range2 state, ValueAnimator frame, boolean isShrink) {
        int value = (int) frame.getAnimatedValue();
        // Not reversed, the first animator (isShrink false) writes min and the second writes max;
        // reversed swaps the ends.
        if (reversed) {
            if (!isShrink) state.setMax(value);
            else state.setMin(value);
        } else {
            if (!isShrink) state.setMin(value);
            else state.setMax(value);
        }
        if (listener != null) listener.onAnimationUpdate(state);
    }

    @Override
    public AnimatorSet createSet(){
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }




    class Bounds {
        final int left, top;
        final int right, bottom;

        Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * Reversed swaps the signs, so left exceeds right; radius 20 at centerX 100 gives left 120 and
     * right 80.
     */
    Bounds makeBounds(boolean reversed){
        int left,top,right,bottom;
        if (reversed) {
            left = centerX + radius;
            top = centerY + radius;
            right = centerX - radius;
            bottom = centerY - radius;
        } else {
            left = centerX - radius;
            top = centerY - radius;
            right = centerX + radius;
            bottom = centerY + radius;
        }
        return new Bounds(left, top, right, bottom);
    }

    ValueAnimator createAnimator(int startLeft, int topStart, long duration, boolean isShrink, Range2 state) {
        ValueAnimator frame = ValueAnimator.ofInt(startLeft, topStart);
        frame.setInterpolator(new AccelerateDecelerateInterpolator());
        frame.setDuration(duration);
        frame.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyFrame(state,animation, isShrink);
            }
        });
        return frame;
    }







    public RectAnimator withDuration(long duration) {
        super.setDuration(duration);
            return this;
        }






        /**
         * On a new instance these fields hold 0 and false, so a first call with exactly those
         * values builds no set; duration is not compared.
         */
        boolean isChanged(int centerX, int centerY, int radius, boolean reversed) {
            if (this.centerX != centerX) return true;
            if (this.centerY != centerY) return true;
            if (this.radius != radius) return true;
            if (this.reversed != reversed) return true;
            return false;

    }

    @Override
    public RectAnimator seek(float playValue) {
        if (animatorSet == null) return this;
        // Each child gets min(progress, its own duration) and the rest carries to the next;
        // duration 400 with playValue 0.75 gives 300 ms, split 200 then 100.
        long progress = (long) ((float) duration * playValue); // ms
        for (Animator animator : ((AnimatorSet) animatorSet).getChildAnimations()) {
            ValueAnimator frame = (ValueAnimator) animator;
            long total = frame.getDuration();
            long partial = progress > total ? total : progress;
            frame.setCurrentPlayTime(partial);
            progress -= partial;
        }
        return this;
    }

    public RectAnimator animate(int holeCenterX, int holeCenterY, int holeRadius, boolean reverse) {
        if (isChanged(holeCenterX,holeCenterY,holeRadius,reverse)) {
            animatorSet = createSet();
            centerX = holeCenterX;
            centerY = holeCenterY;
            radius = holeRadius;
            reversed = reverse;
            startX = holeCenterX - holeRadius;
            endX = holeCenterX + holeRadius;
            frameState.setMin(startX);
            frameState.setMax(endX);
            Bounds bounds = makeBounds(reverse);
            // Integer division: a duration of 301 yields two halves of 150, one millisecond short.
            long centerDuration = duration/2;
            ValueAnimator shrink = createAnimator(bounds.left, bounds.top, centerDuration,  false, frameState);
            ValueAnimator grow = createAnimator(bounds.right, bounds.bottom, centerDuration, true, frameState);

            AnimatorSet set = (AnimatorSet) animatorSet;

            set.playSequentially(shrink, grow);
        }
        return this;
    }


}
