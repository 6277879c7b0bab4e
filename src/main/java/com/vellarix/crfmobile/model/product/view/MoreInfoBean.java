/*
 * Holds one name/value pair of extra product information, with multi-line values joined by
 * newlines. A MasInfo supplies either a direct value or a joined list of ListaInfo lines. isEmpty
 * lets FoodInformationBean drop pairs that have neither part.
 */
package com.vellarix.crfmobile.model.product.view;

import com.vellarix.crfmobile.model.product.entity.ListaInfo;
import com.vellarix.crfmobile.model.product.entity.MasInfo;

import java.io.Serializable;

public class MoreInfoBean implements Serializable {

    private String name = "";
    private String value = "";

    public MoreInfoBean() { }

    public MoreInfoBean(String name) {
        this();
        this.name = name;
    }

    public MoreInfoBean(MasInfo masInfo) {
        this();
        if (masInfo.isNombre()) name = masInfo.getNombre();
        // A direct value takes priority, and the ListaInfo list is then ignored.
        if (masInfo.isValor()) {
            value = masInfo.getValor();
        } else {
            if (masInfo.isListaInfo() && masInfo.getListaInfo() != null) {
                for (ListaInfo item: masInfo.getListaInfo()) {
                    // Only items with a value are added, each on a new line, written as "name:
                    // value" when the item has a name. Example: (Fat, 3g) followed by (Salt, 1g)
                    // gives "Fat: 3g\nSalt: 1g". If the name flag is set but the name is null,
                    // valueUpload stays "" and only the separator is added.
                    if (item.isValor()) {
                        if (!value.isEmpty()) value = value.concat("\n");
                        String valueUpload = "";
                        if (item.isNombre()) {
                            if (item.getNombre() != null) {
                                valueUpload = item.getNombre().concat(": ").concat(item.getValor() != null ? item.getValor() : "");
                            }
                        }  else if (item.isValor()) {
                            valueUpload = item.getValor();
                        }
                        // Guards the concat, because the else branch stores whatever getValor
                        // returns.
                        if (valueUpload != null) value = value.concat(valueUpload);
                    }
                }
            }
        }
    }

    public MoreInfoBean(ListaInfo listaInfo) {
        this();
        if (listaInfo.isValor()) {
            if (listaInfo.getNombre() != null) {
                // A missing value after the name becomes "", so the text ends with ": ".
                value = listaInfo.getNombre().concat(": ").concat(listaInfo.getValor() != null ? listaInfo.getValor() : "");
            } else {
                value = listaInfo.getValor();
            }
        }
    }

    public boolean isName() {
        return !name.isEmpty();
    }

    public boolean isValue() {
        return !value.isEmpty();
    }

    /**
     * Empty only when both parts are empty. A name with no value still counts as content.
     */
    public boolean isEmpty() {
        return name.isEmpty() && value.isEmpty();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Appends instead of replacing, with a newline separator between parts. Example: calls
        // with "a" and then "b" leave "a\nb".
        if (!this.value.isEmpty()) this.value = this.value.concat("\n");
        this.value = this.value.concat(value);
    }
}
