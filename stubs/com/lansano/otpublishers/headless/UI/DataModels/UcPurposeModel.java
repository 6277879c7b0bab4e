// Stand-in for the consent SDK's universal-consent purpose as it hands it to the preference center UI.
package com.lansano.otpublishers.headless.UI.DataModels;

import java.util.ArrayList;

public class UcPurposeModel {
    private final String id;
    private final String groupId;
    private final String name;
    private final String selectionType;
    private final ArrayList<PurposeOptionModel> options;

    public UcPurposeModel(String id, String groupId, String name, String selectionType, ArrayList<PurposeOptionModel> options) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.selectionType = selectionType;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    /** CHECKBOXES or BUTTONS. */
    public String getSelectionType() {
        return selectionType;
    }

    public ArrayList<PurposeOptionModel> getOptions() {
        return options;
    }
}
