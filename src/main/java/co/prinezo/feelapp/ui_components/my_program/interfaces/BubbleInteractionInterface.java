/*
 * Single callback that lets an implementer show a bubble when passed true and hide it when passed
 * false.
 */
package co.prinezo.feelapp.ui_components.my_program.interfaces;

public interface BubbleInteractionInterface {

    public void setBubbleVisibility(boolean show);
}
