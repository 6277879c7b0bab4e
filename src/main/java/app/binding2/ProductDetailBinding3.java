/*
 * Binds the views of a product detail screen to final fields: a clickable pie chart, three image
 * views, seven section containers, four lists and ten labels. `bind` checks twenty-five ids one
 * after another under the given root, and each lookup runs only if the previous one succeeded. The
 * binding is built only when all of them are present, and the root itself must be a
 * `LinearLayout`. Callers then reach views through the public fields and the root through
 * `getRoot`. An absent view stops binding with a `NullPointerException` whose message names it.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faskn.lib.ClickablePieChart;
import com.vellarix.crfmobile.R;

public final class ProductDetailBinding3 implements ViewBinding {
    /**
     * The view passed to `bind`, narrowed to `LinearLayout`. It is kept private and exposed only
     * through `getRoot`.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found under `R.id.chart`, the first id `bind` checks. A layout missing it reports `chart`
     * even if other views are missing too.
     */
    @NonNull
    public final ClickablePieChart chart;
    @NonNull
    public final ImageView ivCountry;
    @NonNull
    public final ImageView ivFlagCountry;
    @NonNull
    public final ImageView ivNutritionScore;
    @NonNull
    public final LinearLayout lyCertificate;
    @NonNull
    public final LinearLayout lyDanger;
    @NonNull
    public final LinearLayout lyIngredientes;
    @NonNull
    public final LinearLayout lyMoreInfo;
    /**
     * Unlike the other `ly` fields, which are `LinearLayout`, this one is declared as a
     * `CardView`. Only `CardView` and `View` methods apply to it through this field.
     */
    @NonNull
    public final CardView lyNutriScore;
    @NonNull
    public final LinearLayout lyNutritionalInfo;
    @NonNull
    public final LinearLayout lyOriginCountry;
    /**
     * The four `RecyclerView` fields are plain view references. `bind` attaches no adapter or data
     * to them, so whatever lists they show is set up by the caller after binding.
     */
    @NonNull
    public final RecyclerView recyclerDanger;
    @NonNull
    public final RecyclerView recyclerMoreInfo;
    @NonNull
    public final RecyclerView recyclerNutritional;
    @NonNull
    public final RecyclerView recyclerStamps;
    /**
     * Like every other field, each of the ten `TextView` fields is non-null once `bind` returns,
     * because `bind` never constructs the binding while any lookup came back null.
     */
    @NonNull
    public final TextView tvInfoIngredientes;
    @NonNull
    public final TextView tvKilocalorias;
    @NonNull
    public final TextView tvKilojulios;
    @NonNull
    public final TextView tvNameCountry;
    @NonNull
    public final TextView tvNutriscoreInfo;
    @NonNull
    public final TextView tvSaberMas;
    @NonNull
    public final TextView tvTittleIngredientes;
    @NonNull
    public final TextView tvTittleMoreInfo;
    @NonNull
    public final TextView tvTittleNutritional;
    @NonNull
    public final TextView tvValues;

    /**
     * Private, so instances come only from `bind`, which has already confirmed every argument
     * exists. The constructor just stores the references and does no checks of its own.
     */
    private ProductDetailBinding3(@NonNull LinearLayout rootView, @NonNull ClickablePieChart chart, @NonNull ImageView ivCountry, @NonNull ImageView ivFlagCountry, @NonNull ImageView ivNutritionScore, @NonNull LinearLayout lyCertificate, @NonNull LinearLayout lyDanger, @NonNull LinearLayout lyIngredientes, @NonNull LinearLayout lyMoreInfo, @NonNull CardView lyNutriScore, @NonNull LinearLayout lyNutritionalInfo, @NonNull LinearLayout lyOriginCountry, @NonNull RecyclerView recyclerDanger, @NonNull RecyclerView recyclerMoreInfo, @NonNull RecyclerView recyclerNutritional, @NonNull RecyclerView recyclerStamps, @NonNull TextView tvInfoIngredientes, @NonNull TextView tvKilocalorias, @NonNull TextView tvKilojulios, @NonNull TextView tvNameCountry, @NonNull TextView tvNutriscoreInfo, @NonNull TextView tvSaberMas, @NonNull TextView tvTittleIngredientes, @NonNull TextView tvTittleMoreInfo, @NonNull TextView tvTittleNutritional, @NonNull TextView tvValues) {
        this.rootView = rootView;
        this.chart = chart;
        this.ivCountry = ivCountry;
        this.ivFlagCountry = ivFlagCountry;
        this.ivNutritionScore = ivNutritionScore;
        this.lyCertificate = lyCertificate;
        this.lyDanger = lyDanger;
        this.lyIngredientes = lyIngredientes;
        this.lyMoreInfo = lyMoreInfo;
        this.lyNutriScore = lyNutriScore;
        this.lyNutritionalInfo = lyNutritionalInfo;
        this.lyOriginCountry = lyOriginCountry;
        this.recyclerDanger = recyclerDanger;
        this.recyclerMoreInfo = recyclerMoreInfo;
        this.recyclerNutritional = recyclerNutritional;
        this.recyclerStamps = recyclerStamps;
        this.tvInfoIngredientes = tvInfoIngredientes;
        this.tvKilocalorias = tvKilocalorias;
        this.tvKilojulios = tvKilojulios;
        this.tvNameCountry = tvNameCountry;
        this.tvNutriscoreInfo = tvNutriscoreInfo;
        this.tvSaberMas = tvSaberMas;
        this.tvTittleIngredientes = tvTittleIngredientes;
        this.tvTittleMoreInfo = tvTittleMoreInfo;
        this.tvTittleNutritional = tvTittleNutritional;
        this.tvValues = tvValues;
    }

    /**
     * Returns the same object handed to `bind`, typed as `LinearLayout` so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves each required view under `rootView` with `ViewBindings.findChildViewById`, which
     * returns null rather than throwing when an id is absent. The nesting means each lookup runs
     * only after every earlier one has succeeded, so work stops at the first gap. Reordering the
     * blocks changes which missing view gets reported when several are absent.
     */
    @NonNull
    public static ProductDetailBinding3 bind(@NonNull View rootView) {
        // `id` tracks the lookup in progress. It is overwritten just before each
        // `findChildViewById` call, so at the fall-through point it names exactly the view that
        // came back null. A new view needs its own `id =` line in the same place, or a failure
        // would report the previous name.
        int id = R.id.chart;
        ClickablePieChart chart = ViewBindings.findChildViewById(rootView, R.id.chart);
        if (chart != null) {
            id = R.id.iv_country;
            ImageView ivCountry = ViewBindings.findChildViewById(rootView, R.id.iv_country);
            if (ivCountry != null) {
                id = R.id.iv_flag_country;
                ImageView ivFlagCountry = ViewBindings.findChildViewById(rootView, R.id.iv_flag_country);
                if (ivFlagCountry != null) {
                    id = R.id.iv_nutrition_score;
                    ImageView ivNutritionScore = ViewBindings.findChildViewById(rootView, R.id.iv_nutrition_score);
                    if (ivNutritionScore != null) {
                        id = R.id.ly_certificate;
                        LinearLayout lyCertificate = ViewBindings.findChildViewById(rootView, R.id.ly_certificate);
                        if (lyCertificate != null) {
                            id = R.id.ly_danger;
                            LinearLayout lyDanger = ViewBindings.findChildViewById(rootView, R.id.ly_danger);
                            if (lyDanger != null) {
                                id = R.id.ly_ingredientes;
                                LinearLayout lyIngredientes = ViewBindings.findChildViewById(rootView, R.id.ly_ingredientes);
                                if (lyIngredientes != null) {
                                    id = R.id.ly_more_info;
                                    LinearLayout lyMoreInfo = ViewBindings.findChildViewById(rootView, R.id.ly_more_info);
                                    if (lyMoreInfo != null) {
                                        id = R.id.ly_nutri_score;
                                        // The result is assigned to a `CardView` variable. If a
                                        // view with this id has another type, the assignment fails
                                        // with `ClassCastException` instead of reaching the
                                        // missing-view message.
                                        CardView lyNutriScore = ViewBindings.findChildViewById(rootView, R.id.ly_nutri_score);
                                        if (lyNutriScore != null) {
                                            id = R.id.ly_nutritional_info;
                                            LinearLayout lyNutritionalInfo = ViewBindings.findChildViewById(rootView, R.id.ly_nutritional_info);
                                            if (lyNutritionalInfo != null) {
                                                id = R.id.ly_origin_country;
                                                LinearLayout lyOriginCountry = ViewBindings.findChildViewById(rootView, R.id.ly_origin_country);
                                                if (lyOriginCountry != null) {
                                                    id = R.id.recycler_danger;
                                                    // From here come the four lists, and after them the
                                                    // ten labels, in the same order as the constructor
                                                    // parameters. The order of lookups is independent of
                                                    // the constructor, though, and only affects which
                                                    // failure is reported first.
                                                    RecyclerView recyclerDanger = ViewBindings.findChildViewById(rootView, R.id.recycler_danger);
                                                    if (recyclerDanger != null) {
                                                        id = R.id.recycler_more_info;
                                                        RecyclerView recyclerMoreInfo = ViewBindings.findChildViewById(rootView, R.id.recycler_more_info);
                                                        if (recyclerMoreInfo != null) {
                                                            id = R.id.recycler_nutritional;
                                                            RecyclerView recyclerNutritional = ViewBindings.findChildViewById(rootView, R.id.recycler_nutritional);
                                                            if (recyclerNutritional != null) {
                                                                id = R.id.recycler_stamps;
                                                                RecyclerView recyclerStamps = ViewBindings.findChildViewById(rootView, R.id.recycler_stamps);
                                                                if (recyclerStamps != null) {
                                                                    id = R.id.tv_info_ingredientes;
                                                                    TextView tvInfoIngredientes = ViewBindings.findChildViewById(rootView, R.id.tv_info_ingredientes);
                                                                    if (tvInfoIngredientes != null) {
                                                                        id = R.id.tv_kilocalorias;
                                                                        TextView tvKilocalorias = ViewBindings.findChildViewById(rootView, R.id.tv_kilocalorias);
                                                                        if (tvKilocalorias != null) {
                                                                            id = R.id.tv_kilojulios;
                                                                            TextView tvKilojulios = ViewBindings.findChildViewById(rootView, R.id.tv_kilojulios);
                                                                            if (tvKilojulios != null) {
                                                                                id = R.id.tv_name_country;
                                                                                TextView tvNameCountry = ViewBindings.findChildViewById(rootView, R.id.tv_name_country);
                                                                                if (tvNameCountry != null) {
                                                                                    id = R.id.tv_nutriscore_info;
                                                                                    TextView tvNutriscoreInfo = ViewBindings.findChildViewById(rootView, R.id.tv_nutriscore_info);
                                                                                    if (tvNutriscoreInfo != null) {
                                                                                        id = R.id.tv_saber_mas;
                                                                                        TextView tvSaberMas = ViewBindings.findChildViewById(rootView, R.id.tv_saber_mas);
                                                                                        if (tvSaberMas != null) {
                                                                                            id = R.id.tv_tittle_ingredientes;
                                                                                            TextView tvTittleIngredientes = ViewBindings.findChildViewById(rootView, R.id.tv_tittle_ingredientes);
                                                                                            if (tvTittleIngredientes != null) {
                                                                                                id = R.id.tv_tittle_more_info;
                                                                                                TextView tvTittleMoreInfo = ViewBindings.findChildViewById(rootView, R.id.tv_tittle_more_info);
                                                                                                if (tvTittleMoreInfo != null) {
                                                                                                    id = R.id.tv_tittle_nutritional;
                                                                                                    TextView tvTittleNutritional = ViewBindings.findChildViewById(rootView, R.id.tv_tittle_nutritional);
                                                                                                    if (tvTittleNutritional != null) {
                                                                                                        id = R.id.tv_values;
                                                                                                        // This is the last of the twenty-five lookups.
                                                                                                        // Reaching the inside of this check means every
                                                                                                        // local holds a view, so all constructor arguments
                                                                                                        // are non-null.
                                                                                                        TextView tvValues = ViewBindings.findChildViewById(rootView, R.id.tv_values);
                                                                                                        if (tvValues != null) {
                                                                                                            // `rootView` is cast to `LinearLayout` only here,
                                                                                                            // after all lookups. A root of any other type throws
                                                                                                            // `ClassCastException` even when every child view
                                                                                                            // exists, and the cast does not go through the
                                                                                                            // missing-view message below.
                                                                                                            return new ProductDetailBinding3((LinearLayout) rootView, chart, ivCountry, ivFlagCountry, ivNutritionScore, lyCertificate, lyDanger, lyIngredientes, lyMoreInfo, lyNutriScore, lyNutritionalInfo, lyOriginCountry, recyclerDanger, recyclerMoreInfo, recyclerNutritional, recyclerStamps, tvInfoIngredientes, tvKilocalorias, tvKilojulios, tvNameCountry, tvNutriscoreInfo, tvSaberMas, tvTittleIngredientes, tvTittleMoreInfo, tvTittleNutritional, tvValues);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if `ly_danger` is absent, the five lookups before it succeed, `id` was last set
        // to `R.id.ly_danger`, and `getResourceName` yields its package-qualified name in the form
        // `package:id/ly_danger`, which is appended to the message. An id unknown to the resources
        // would instead make `getResourceName` throw `Resources.NotFoundException`.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning means a caller never receives a partly filled binding. Any
        // code that calls `bind` on a layout lacking one of these views fails at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
