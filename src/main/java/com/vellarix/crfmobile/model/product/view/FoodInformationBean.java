/*
 * Turns an InfoAlimentaria entity into display-ready text, nutrient rows and pie chart data. The
 * constructor reads each section only when its is-flag is set. It first adds the main nutrients
 * and builds the chart from them, then appends the other nutrients, some of which it marks as
 * main. Non-empty MoreInfoBean items are collected last. getMainNutrientItems and
 * isOthersNutrients split the nutrient list by the main flag, and the isX checks treat null and
 * empty text alike.
 */
package com.vellarix.crfmobile.model.product.view;

import android.graphics.Color;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.vellarix.crfmobile.model.product.entity.InfoAlimentaria;
import com.vellarix.crfmobile.model.product.entity.ListInfoNutriente;
import com.vellarix.crfmobile.model.product.entity.ListaInfo;
import com.vellarix.crfmobile.model.product.entity.MasInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodInformationBean implements Serializable {

    private String averageValue = "";
    private String energeticValue = "";
    private List<NutrientBean> nutrientItems = new ArrayList<>();
    private String ingredients = "";
    private String allergens = "";
    private List<MoreInfoBean> moreInfoItems = new ArrayList<>();
    private PieData pieData = null;

    public FoodInformationBean() { }

    public FoodInformationBean(InfoAlimentaria infoAlimentaria) {
        this();
        // The getter result is stored even if it is null. isAverageValue guards against null, so
        // callers should check it before using the value.
        if (infoAlimentaria.isValorMedioPor()) {
            averageValue = infoAlimentaria.getValorMedioPor();
        }
        if (infoAlimentaria.isValorEnergetico()) {
            if (infoAlimentaria.getValorEnergetico() != null
                    && infoAlimentaria.getValorEnergetico().getKilojulios() != null
                        && infoAlimentaria.getValorEnergetico().getKilojulios().isAllInfo()
                            && infoAlimentaria.getValorEnergetico().getKilojulios().getValor() != null) {
                // Builds kilojoules, then a newline, then kilocalories, with no space between
                // number and unit. For example "1500"+"kJ"+"\n"+"360"+"kcal" gives
                // "1500kJ\n360kcal". If the kilojoule part is missing, only the kilocalorie text
                // remains.
                energeticValue = infoAlimentaria.getValorEnergetico().getKilojulios().getValor()
                        .concat(infoAlimentaria.getValorEnergetico().getKilojulios().getUnidad() != null ? infoAlimentaria.getValorEnergetico().getKilojulios().getUnidad() : "")
                            .concat("\n");
            }
            if (infoAlimentaria.getValorEnergetico() != null
                    && infoAlimentaria.getValorEnergetico().getKilocalorias() != null
                        && infoAlimentaria.getValorEnergetico().getKilocalorias().isAllInfo()
                            && infoAlimentaria.getValorEnergetico().getKilocalorias().getValor() != null) {
                energeticValue = energeticValue
                        .concat(infoAlimentaria.getValorEnergetico().getKilocalorias().getValor())
                            .concat(infoAlimentaria.getValorEnergetico().getKilocalorias().getUnidad() != null ? infoAlimentaria.getValorEnergetico().getKilocalorias().getUnidad() : "");
            }
        }
        if (infoAlimentaria.isListInfoNutrientes()) {
            if (infoAlimentaria.getListInfoNutrientes() != null) {
                for (ListInfoNutriente item: infoAlimentaria.getListInfoNutrientes()) {
                    // Only nutrients whose isAllInfo is true become rows. Rows built from
                    // ListInfoNutriente always start as main.
                    if (item.isAllInfo()) nutrientItems.add(new NutrientBean(item));
                }
            }
            // The chart is built here, before the other nutrients are appended, so only these rows
            // can become slices. With an empty list the chart is a single remainder slice of 100.
            pieData = generatePieData();
        }
        if (infoAlimentaria.isOtrosNutrientes() && infoAlimentaria.getOtrosNutrientes() != null) {
            for (ListaInfo item: infoAlimentaria.getOtrosNutrientes()) {
                NutrientBean itemN = new NutrientBean(item);
                // getPieItems is 1 plus the number of main rows, so other nutrients are marked
                // main until that count reaches 7. Example: with 4 main rows the count is 5, and
                // the next two extras become main (count 6, then 7). Every later extra stays
                // non-main.
                if (getPieItems() < 7) itemN.setMain(true);
                nutrientItems.add(itemN);
            }
        }
        // ingredients may become null here; isIngredients treats null as absent.
        if (infoAlimentaria.isIngredientes()) ingredients = infoAlimentaria.getIngredientes();
        if (infoAlimentaria.isAlergenos() && infoAlimentaria.getAlergenos() != null) {
            allergens = infoAlimentaria.getAlergenos().getContiene();
        }
        if (infoAlimentaria.isMasInfo() && infoAlimentaria.getMasInfo() != null) {
            for (MasInfo item: infoAlimentaria.getMasInfo()) {
                MoreInfoBean moreInfoBean = new MoreInfoBean(item);
                // Entries whose name and value are both empty are dropped.
                if (!moreInfoBean.isEmpty()) moreInfoItems.add(moreInfoBean);
            }
        }
    }

    /**
     * Each chartable nutrient becomes one slice. A value strictly between 0 and 0.5 is drawn as
     * 0.5 so it stays visible, but the raw value is what gets subtracted from 100 for the light
     * grey remainder slice. Example: values 20 and 0.3 give slices 20, 0.5 and 79.7. Slice labels
     * are hidden by using a transparent text colour.
     */
    private PieData generatePieData() {
        List<PieEntry> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float fatSaturatedEtc = 100;
        for (NutrientBean it: nutrientItems) {
            if (it.showInChart()) {
                PieEntry pieEntry = it.getValue() > 0 && it.getValue() < 0.5 ? new PieEntry(0.5f) : new PieEntry(it.getValue());
                values.add(pieEntry);
                // showInChart has already ensured the colour string is non-null and non-empty.
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                colors.add(Color.parseColor(it.getHeaderColor()));
                fatSaturatedEtc -= it.getValue();
            }
        }
        values.add(new PieEntry(fatSaturatedEtc));
        colors.add(Color.rgb(246, 246, 246));
        PieDataSet pieDataSet = new PieDataSet(values, "");
        pieDataSet.setColors(colors);
        pieDataSet.setSliceSpace(2f);
        pieDataSet.setValueTextColor(Color.TRANSPARENT);
        return new PieData(pieDataSet);
    }

    private int getPieItems() {
        // Starts at 1 rather than 0, so the result is one more than the number of main rows.
        int result = 1;
        if (isNutrientItems()) {
            for (NutrientBean item: nutrientItems) {
                if (item.isMain()) result += 1;
            }
        }
        return result;
    }

    public boolean isAverageValue() { return averageValue != null && !averageValue.isEmpty(); }

    public boolean isNutrientItems() {
        return nutrientItems != null && !nutrientItems.isEmpty();
    }

    public boolean isIngredients() { return ingredients != null && !ingredients.isEmpty(); }

    public boolean isAllergens() { return allergens != null && !allergens.isEmpty(); }

    public boolean isMoreInfoItems() { return moreInfoItems != null && !moreInfoItems.isEmpty(); }

    public String getAverageValue() {
        return averageValue;
    }

    public String getEnergeticValue() { return energeticValue; }

    public List<NutrientBean> getNutrientItems() {
        return nutrientItems;
    }

    public List<NutrientBean> getMainNutrientItems() {
        List<NutrientBean> result = new ArrayList<>();
        for (NutrientBean it: nutrientItems) {
            if (it.isMain()) result.add(it);
        }
        return result;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getAllergens() {
        return allergens;
    }

    public List<MoreInfoBean> getMoreInfoItems() {
        return moreInfoItems;
    }

    public PieData getPieData() {
        return pieData;
    }

    public boolean isOthersNutrients() {
        // True when at least one row is not marked main.
        return getNutrientItems().size() > getMainNutrientItems().size();
    }
}
