/*
 * Drives the indicator animation chosen by the configuration, either as a timed run or moved to a
 * given fraction of its progress. setProgress marks the animator interactive, and reset returns it
 * to timed playback from zero. Both go through animate(), which switches on the configured type.
 * Each start method reads values from the config, reconfigures the cached animation from
 * AnimationFactory, then seeks or starts it. It records that animation so end() can stop it.
 */
package indicator;

import animation.AnimationType;
import app.animation.AnimatorBase;
import config.IndicatorConfig;
import config.Orientation;
import utils.PositionCalculator;
import value.Measurable;

public class IndicatorAnimator {
    /**
     * Read fresh on every animate(), so config changes take effect at the next setProgress or
     * reset.
     */
    private IndicatorConfig config;
    private AnimationFactory.AnimationListener listener;
    /**
     * True after setProgress and false after reset; every start method uses it to choose seek over
     * start.
     */
    private boolean isInteractive;
    /**
     * Fraction handed to seek in interactive mode; reset sets it back to 0.
     */
    private float progress;
    /**
     * Most recent animation started or sought; stays null until animate() first runs a type other
     * than NONE.
     */
    private AnimatorBase animation;
    /**
     * One cached instance per type, so switching to another type and back reuses the earlier
     * object.
     */
    private AnimationFactory animations;

    public IndicatorAnimator(IndicatorConfig config, AnimationFactory.AnimationListener listener) {
        this.animations = new AnimationFactory(listener);
        this.listener = listener;
        this.config = config;
    }

    /**
     * The animation is reconfigured from the current config before seeking, so the positions in
     * the config at this moment decide the path.
     */
    public void setProgress(float progress) {
        this.isInteractive = true;
        this.progress = progress;
        this.animate();
    }

    /**
     * Ends only the recorded animation; a NONE update records nothing, so an earlier animation is
     * still the one ended.
     */
    public void end() {
        if (this.animation != null) {
            this.animation.end();
        }
    }

    /**
     * With interactive false, animate() does not jump to zero but starts the configured animation
     * as a full timed run.
     */
    public void reset() {
        this.isInteractive = false;
        this.progress = 0.0F;
        this.animate();
    }

    private void animate() {
        AnimationType animationType = this.config.getAnimationType();
        switch (animationType) {
            case NONE:
                // NONE sends a null value to the listener and leaves the recorded animation
                // unchanged.
                this.listener.onAnimationUpdate((Measurable)null);
                break;
            case COLOR:
                this.startColorAnimation();
                break;
            case SCALE:
                this.startScaleAnimation();
                break;
            case WORM:
                this.startWormAnimation();
                break;
            case FILL:
                this.startFillAnimation();
                break;
            case THIN_WORM:
                this.startThinWormAnimation();
                break;
            case DROP:
                this.startDropAnimation();
                break;
            case SWAP:
                this.startSwapAnimation();
                break;
            case SCALE_DOWN:
                this.startScaleDownAnimation();
                break;
            case SLIDE:
                this.startSlideAnimation();
        }

    }

    private void startColorAnimation() {
        int selectedColor = this.config.getSelectedColor();
        int unselectedColor = this.config.getUnselectedColor();
        long duration = this.config.getAnimationDuration();
        // Runs from the unselected to the selected color, reusing and reconfiguring the cached
        // instance.
        AnimatorBase colorAnimation = this.animations.getColorAnimation().withColors(unselectedColor, selectedColor).duration(duration);
        // In interactive mode the animation jumps to the progress fraction without playing;
        // otherwise it plays over the configured duration.
        if (this.isInteractive) {
            colorAnimation.seek(this.progress);
        } else {
            colorAnimation.start();
        }

        this.animation = colorAnimation;
    }

    private void startScaleAnimation() {
        int selectedColor = this.config.getSelectedColor();
        int unselectedColor = this.config.getUnselectedColor();
        int radius = this.config.getRadius();
        float scaleFactor = this.config.getScaleFactor();
        long duration = this.config.getAnimationDuration();
        // Scale takes both colors plus radius and scale factor; scale-down below takes the same
        // inputs on its own instance.
        AnimatorBase scaleAnimation = this.animations.getScaleAnimation().withScale(unselectedColor, selectedColor, radius, scaleFactor).duration(duration);
        if (this.isInteractive) {
            scaleAnimation.seek(this.progress);
        } else {
            scaleAnimation.start();
        }

        this.animation = scaleAnimation;
    }

    private void startScaleDownAnimation() {
        int selectedColor = this.config.getSelectedColor();
        int unselectedColor = this.config.getUnselectedColor();
        int radius = this.config.getRadius();
        float scaleFactor = this.config.getScaleFactor();
        long duration = this.config.getAnimationDuration();
        AnimatorBase scaleDownAnimation = this.animations.getScaleDownAnimation().withScale(unselectedColor, selectedColor, radius, scaleFactor).duration(duration);
        if (this.isInteractive) {
            scaleDownAnimation.seek(this.progress);
        } else {
            scaleDownAnimation.start();
        }

        this.animation = scaleDownAnimation;
    }

    private void startFillAnimation() {
        int selectedColor = this.config.getSelectedColor();
        int unselectedColor = this.config.getUnselectedColor();
        int radius = this.config.getRadius();
        int stroke = this.config.getStroke();
        long duration = this.config.getAnimationDuration();
        // Fill needs the stroke width in addition to the colors and radius.
        AnimatorBase fillAnimation = this.animations.getFillAnimation().withFill(unselectedColor, selectedColor, radius, stroke).duration(duration);
        if (this.isInteractive) {
            fillAnimation.seek(this.progress);
        } else {
            fillAnimation.start();
        }

        this.animation = fillAnimation;
    }

    private void startSlideAnimation() {
        // With interactive animation set in the config, the move is from the last selected to the
        // selected position; otherwise it is from selected to selecting. For example, last 1,
        // selected 2, selecting 3 gives 1 to 2 in the first case and 2 to 3 in the second.
        int selectedPosition = this.config.isInteractiveAnimation() ? this.config.getSelectedPosition() : this.config.getSelectingPosition();
        int previousSelectedPosition = this.config.isInteractiveAnimation() ? this.config.getLastSelectedPosition() : this.config.getSelectedPosition();
        // Each index is converted by PositionCalculator into a coordinate along the indicator.
        int selectingPosition = PositionCalculator.calculateCoordinate(this.config, selectedPosition);
        int coordinate = PositionCalculator.calculateCoordinate(this.config, previousSelectedPosition);
        long duration = this.config.getAnimationDuration();
        // Target coordinate goes first, then the coordinate being left.
        AnimatorBase slideAnimation = this.animations.getSlideAnimation().withCoordinates(selectingPosition, coordinate).duration(duration);
        if (this.isInteractive) {
            slideAnimation.seek(this.progress);
        } else {
            slideAnimation.start();
        }

        this.animation = slideAnimation;
    }

    private void startWormAnimation() {
        int selectedPosition = this.config.isInteractiveAnimation() ? this.config.getSelectedPosition() : this.config.getSelectingPosition();
        int previousSelectedPosition = this.config.isInteractiveAnimation() ? this.config.getLastSelectedPosition() : this.config.getSelectedPosition();
        int selectingPosition = PositionCalculator.calculateCoordinate(this.config, selectedPosition);
        int coordinate = PositionCalculator.calculateCoordinate(this.config, previousSelectedPosition);
        // True when moving to a lower index; for example, previous 3 and selected 1 gives true.
        boolean isRightSide = previousSelectedPosition > selectedPosition;
        int radius = this.config.getRadius();
        long duration = this.config.getAnimationDuration();
        // Worm animations take their duration through wormDuration instead of duration.
        AnimatorBase wormAnimation = this.animations.getWormAnimation().withWorm(selectingPosition, coordinate, radius, isRightSide).wormDuration(duration);
        if (this.isInteractive) {
            wormAnimation.seek(this.progress);
        } else {
            wormAnimation.start();
        }

        this.animation = wormAnimation;
    }

    private void startDropAnimation() {
        int selectedPosition = this.config.isInteractiveAnimation() ? this.config.getSelectedPosition() : this.config.getSelectingPosition();
        int previousSelectedPosition = this.config.isInteractiveAnimation() ? this.config.getLastSelectedPosition() : this.config.getSelectedPosition();
        int selectingPosition = PositionCalculator.calculateCoordinate(this.config, selectedPosition);
        int coordinate = PositionCalculator.calculateCoordinate(this.config, previousSelectedPosition);
        int width = this.config.getWidth();
        int height = this.config.getHeight();
        // Holds the width for HORIZONTAL layouts and the height otherwise; it offsets both drop
        // heights below.
        int orientation = this.config.getOrientation() == Orientation.HORIZONTAL ? width : height;
        int radius = this.config.getRadius();
        long duration = this.config.getAnimationDuration();
        // Duration is set before the drop values. The heights are radius*3+size and radius+size;
        // for example, radius 6 and width 100 give 118 and 106, with radius 6 passed last.
        AnimatorBase dropAnimation = this.animations.getDropAnimation().dropDuration(duration).withDrop(selectingPosition, coordinate, radius * 3 + orientation, radius + orientation, radius);
        if (this.isInteractive) {
            dropAnimation.seek(this.progress);
        } else {
            dropAnimation.start();
        }

        this.animation = dropAnimation;
    }

    private void startThinWormAnimation() {
        int selectedPosition = this.config.isInteractiveAnimation() ? this.config.getSelectedPosition() : this.config.getSelectingPosition();
        int previousSelectedPosition = this.config.isInteractiveAnimation() ? this.config.getLastSelectedPosition() : this.config.getSelectedPosition();
        int selectingPosition = PositionCalculator.calculateCoordinate(this.config, selectedPosition);
        int coordinate = PositionCalculator.calculateCoordinate(this.config, previousSelectedPosition);
        // Set up exactly like the worm, including this direction rule, but on the thin-worm
        // instance.
        boolean isRightSide = previousSelectedPosition > selectedPosition;
        int radius = this.config.getRadius();
        long duration = this.config.getAnimationDuration();
        AnimatorBase thinWormAnimation = this.animations.getThinWormAnimation().withWorm(selectingPosition, coordinate, radius, isRightSide).wormDuration(duration);
        if (this.isInteractive) {
            thinWormAnimation.seek(this.progress);
        } else {
            thinWormAnimation.start();
        }

        this.animation = thinWormAnimation;
    }

    private void startSwapAnimation() {
        int selectedPosition = this.config.isInteractiveAnimation() ? this.config.getSelectedPosition() : this.config.getSelectingPosition();
        int previousSelectedPosition = this.config.isInteractiveAnimation() ? this.config.getLastSelectedPosition() : this.config.getSelectedPosition();
        int selectingPosition = PositionCalculator.calculateCoordinate(this.config, selectedPosition);
        int coordinate = PositionCalculator.calculateCoordinate(this.config, previousSelectedPosition);
        long duration = this.config.getAnimationDuration();
        // Swap takes the same coordinate pair as slide.
        AnimatorBase swapAnimation = this.animations.getSwapAnimation().withCoordinates(selectingPosition, coordinate).duration(duration);
        if (this.isInteractive) {
            swapAnimation.seek(this.progress);
        } else {
            swapAnimation.start();
        }

        // Recorded even when only seeking, so end() can still stop it.
        this.animation = swapAnimation;
    }
}
