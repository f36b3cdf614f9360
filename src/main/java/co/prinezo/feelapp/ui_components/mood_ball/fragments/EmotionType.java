/*
 * Four emotion constants, each paired with a capitalised label in its public name field.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

public enum EmotionType {

    DISTRESSED("Distressed"), JOYOUS("Joyous"), SAD("Sad"), CONTENT("Content");

    public String name;

    EmotionType(String name) {
        this.name = name;
    }
}
