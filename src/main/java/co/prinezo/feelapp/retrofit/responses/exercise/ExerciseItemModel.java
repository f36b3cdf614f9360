/*
 * Pairs one module with its exercises; each getter returns a fresh empty object or list in place
 * of null, so callers never receive null.
 */
package co.prinezo.feelapp.retrofit.responses.exercise;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ExerciseItemModel {

    private ExerciseModuleModel module;
    private ArrayList<ExerciseModel> exercises;

    public ArrayList<ExerciseModel> getExercises() {
        return exercises == null ? new ArrayList<>() : exercises;
    }

    public ExerciseModuleModel getModule() {
        return module == null ? new ExerciseModuleModel() : module;
    }
}
