/*
 * Holds campaign attribution values (source, medium, campaign name, content and an extras map),
 * each set through its own setter. Only source and medium can be read back here.
 */
package analytics7;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignData implements Serializable {

    private String source;
    private String medium;
    private String campaign;
    private String content;
    private HashMap<String, Object> extras;

    public String getSource() {
        return source;
    }

    public String getMedium() {
        return medium;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    /**
     * Stores the caller's map reference, so later changes to that map are visible through this
     * object.
     */
    public void setExtras(HashMap<String, Object> extras) {
        this.extras = extras;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
