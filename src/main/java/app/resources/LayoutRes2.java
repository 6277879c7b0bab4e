package app.resources;

import com.lansano.otpublishers.headless.R;

/**
 * Layouts of the consent SDK's UI, by the names its screens use.
 */
public final class LayoutRes2 {
	public static final int preferenceCenter = R.layout.ot_uc_preference_center;
	public static final int purposeOptionItem = R.layout.ot_uc_purpose_option_item;
	public static final int view_vendor_details_item = R.layout.view_vendor_details_item;
	public static final int view_illustration_item = R.layout.view_illustration_item;
	public static final int vendor_info_item = R.layout.vendor_info_item;

	private LayoutRes2() {
	}
}
