/*
 * One nutrient row for display: header name and value, optional chart colour and numeric amount,
 * and parallel multi-line detail columns. Rows built from ListInfoNutriente are main and can be
 * charted. Rows built from ListaInfo carry only header text until FoodInformationBean marks some
 * of them main.
 */
package com.vellarix.crfmobile.model.product.view;

import com.vellarix.crfmobile.model.product.entity.ListInfoNutriente;
import com.vellarix.crfmobile.model.product.entity.ListaInfo;
import com.vellarix.crfmobile.model.product.entity.ListaInfoUnidad;

import java.io.Serializable;

import app.barcode.StringFormatter;

public class NutrientBean implements Serializable {

    private String headerName = "";
    private String headerValue = "";
    /**
     * Stays null unless set from the nutrient entity. A null or empty colour keeps the row out of
     * the chart.
     */
    private String headerColor = null;
    private String detailName = "";
    private String detailValue = "";
    /**
     * Numeric amount that FoodInformationBean uses as a slice size out of 100.
     */
    private float value = 0;
    private boolean main = false;

    public NutrientBean() { }

    public NutrientBean(ListInfoNutriente listInfoNutriente) {
        this();
        if (listInfoNutriente != null) {
            headerName = listInfoNutriente.getNombre();
            if (listInfoNutriente.getValor() != null) {
                // Value and unit are separated by a space, for example "12 g". A null unit leaves
                // a trailing space, as in "12 ".
                headerValue = listInfoNutriente.getValor().concat(" ").concat(listInfoNutriente.getUnidad() != null ? listInfoNutriente.getUnidad() : "");
            }
            headerColor = listInfoNutriente.getColor();
            // The raw value is passed through toNumericString before parsing. Float.parseFloat
            // throws NumberFormatException if the result is not a number.
            value = Float.parseFloat(StringFormatter.INSTANCE.toNumericString(listInfoNutriente.getValor()));
            main = true;
            if (listInfoNutriente.isListaInfo() && listInfoNutriente.getListaInfo() != null) {
                for (ListaInfoUnidad item: listInfoNutriente.getListaInfo()) {
                    // Names and values are kept as two parallel newline-joined columns, so line i
                    // of each describes the same sub-item. Example: (saturated, 2, g) and (sugars,
                    // 5, g) give "saturated\nsugars" and "2 g\n5 g". A missing name still adds an
                    // empty line, which keeps the two columns aligned.
                    if (!detailName.isEmpty()) detailName = detailName.concat("\n");
                    if (!detailValue.isEmpty()) detailValue = detailValue.concat("\n");
                    detailName = detailName.concat(item.getNombre() != null ? item.getNombre() : "");
                    detailValue = detailValue
                            .concat(item.getValor() != null ? item.getValor() : "")
                                .concat(" ").concat(item.getUnidad() != null ? item.getUnidad() : "");
                }
            }
        }
    }

    public NutrientBean(ListaInfo listaInfo) {
        this();
        // Both flags must be set, or the header stays empty. This row has no colour, value 0 and
        // main false unless setMain is called later.
        if (listaInfo.isNombre() && listaInfo.isValor()) {
            headerName = listaInfo.getNombre();
            headerValue = listaInfo.getValor();
        }
    }

    public boolean isEmpty() {
        // Counts as empty if either header part is missing, which is stricter than
        // MoreInfoBean.isEmpty.
        return headerName.isEmpty() || headerValue.isEmpty();
    }

    public boolean isDetail() {
        // Details count only when both columns have text.
        return !detailName.isEmpty() && !detailValue.isEmpty();
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public boolean showInChart() {
        return headerColor != null && !headerColor.isEmpty();
    }

    public String getDetailName() {
        return detailName;
    }

    public String getDetailValue() {
        return detailValue;
    }

    public float getValue() {
        return value;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public boolean isMain() {
        return main;
    }
}
