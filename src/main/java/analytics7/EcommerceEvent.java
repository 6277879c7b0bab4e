/*
 * Extends the base event with purchase fields: two track ids, affiliation, tax, cost, currency and
 * a free-form Gson JSON object. These values arrive only through setters, and toString appends
 * them after the base event's lines.
 */
package analytics7;

import com.google.gson.JsonObject;

public class EcommerceEvent extends Event {

    private String trackId;
    private String affiliation;
    /**
     * Tax and cost are boxed Doubles, so an unset value stays null and prints as "null".
     */
    private Double tax;
    private Double cost;
    private String currency;
    private String trackingId;
    private JsonObject additional;


    public void setAdditional(JsonObject additional) {
        this.additional = additional;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }


    @Override
    public String toString() {

        String string = super.toString();
        string += "\ntrackid : " + this.trackId;
        string += "\naffiliation : " + this.affiliation;
        string += "\ntax : " + this.tax;
        string += "\ncurrency : " + this.currency;
        string += "\ncost : " + this.cost;
        string += "\ntrackingId : " + this.trackingId;
        // stringify returns null for a missing object, which concatenation prints as "null";
        // otherwise the object's JSON text is appended.
        string += "\nadditional : " + stringify(this.additional) ;
        return string;
    }


}
