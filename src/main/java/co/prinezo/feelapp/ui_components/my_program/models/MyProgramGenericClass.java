/*
 * Mutable holder of three strings: type, text and action. They are read and changed through plain
 * getters and setters, and toString prints all three.
 */
package co.prinezo.feelapp.ui_components.my_program.models;

public class MyProgramGenericClass {

    String type;
    String text;
    String action;

    /**
     * The second argument is stored as text, so getText returns it and setText replaces it.
     */
    public MyProgramGenericClass(String type, String image, String action) {
        this.type = type;
        this.text = image;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MyProgramGenericClass{" +
                "type='" + type + '\'' +
                ", text='" + text + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
