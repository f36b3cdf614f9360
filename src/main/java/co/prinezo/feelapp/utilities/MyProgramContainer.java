/*
 * Holds one program response and answers questions about it: featured quests, quest completion,
 * program completion, feature switches and pending tips. Callers set the program first through
 * setMyProgram or the public field. hasMyProgram, isProgramComplete, the tip checks and
 * shouldShowCognitiveDistortions test for a missing program. The quest and feature methods read
 * myProgram directly, so they need it set.
 */
package co.prinezo.feelapp.utilities;

import co.prinezo.feelapp.retrofit.responses.MyProgramModuleModel;
import co.prinezo.feelapp.retrofit.responses.MyProgramQuestModel;
import co.prinezo.feelapp.retrofit.responses.MyProgramResponseModel;

import java.util.ArrayList;

public class MyProgramContainer {

    public MyProgramResponseModel myProgram;

    /**
     * Walks every module's quests in order and keeps those whose type equals "FEATURED_RESOURCE"
     * exactly (case-sensitive), so the list keeps module-then-quest order.
     */
    public ArrayList<MyProgramQuestModel> getFeaturedResources() {
        ArrayList<MyProgramQuestModel> featuredResources = new ArrayList<>();
        for (int i = 0; i < myProgram.getModules().size(); i++) {
            for (int j = 0; j < myProgram.getModules().get(i).getQuests().size(); j++) {
                if (myProgram.getModules().get(i).getQuests().get(j).getQuestType().
                        equals("FEATURED_RESOURCE")) {
                    featuredResources.add(myProgram.getModules().get(i).getQuests().get(j));
                }
            }
        }
        return featuredResources;
    }


    /**
     * Only modules whose status equals "unlocked" are searched, while type and id are matched
     * ignoring case. When several quests match, the last one found decides the result. With no
     * match the result is false.
     */
    public boolean isQuestCompleted(String progressType, String progressId) {
        boolean flag = false;
        for (MyProgramModuleModel module : myProgram.getModules()) {
            if (module.getStatus().equals("unlocked")) {
                for (MyProgramQuestModel myProgramQuestModel : module.getQuests()) {
                    if (myProgramQuestModel.getQuestType().equalsIgnoreCase(progressType)) {
                        if (myProgramQuestModel.getQuestId().equalsIgnoreCase(progressId)) {
                            flag = myProgramQuestModel.isQuestCompleted();
                        }
                    }
                }
            }
        }

        return flag;
    }

    public boolean hasMyProgram() {
        return myProgram != null;
    }

    public boolean isProgramComplete(){
        // Returns false when no program is set; otherwise the user status must equal "completed"
        // exactly.
        return hasMyProgram() && myProgram.getMetadata().getUserStatus().equals("completed");
    }

    public void setMyProgram(MyProgramResponseModel myProgram) {
        this.myProgram = myProgram;
    }

    public boolean shouldShowCognitiveDistortions() {
        return myProgram != null && myProgram.getMetadata() != null
                && myProgram.getMetadata().shouldShowCognitiveDistortions();
    }

    public boolean isMessagingEnabled() {
        // hasFeatures is checked first, so getFeatures is only called when features exist; the two
        // checks below follow the same pattern.
        return myProgram.hasFeatures() && myProgram.getFeatures().isMessagingAllowed();
    }

    public boolean isSleepModeEnabled() {
        return myProgram.hasFeatures() && myProgram.getFeatures().isSleepModeAllowed();
    }

    public boolean isWristbandHandEnabled() {
        return myProgram.hasFeatures() && myProgram.getFeatures().isWristbandHandAllowed();
    }

    public boolean isTip2Pending(){
        // Returns false when no program is set instead of reading metadata.
        return hasMyProgram() && myProgram.getMetadata().isTip2Pending();
    }

    public boolean isTip3Pending(){
        return hasMyProgram() && myProgram.getMetadata().isTip3Pending();
    }
}
