/*
 * Shows a dialog that lists every StoreAction with its text and icon, then hands the chosen
 * action, together with the store the dialog was opened for, back to the host. newInstance stores
 * the store in the fragment arguments. onCreateDialog picks the listener, preferring the hosting
 * activity and falling back to the parent fragment, then builds a cancellable dialog around a
 * list. A tap looks the action up by position in the adapter and reads the store back from the
 * arguments under the same key. It reports both if a listener was found and dismisses the dialog
 * either way.
 */
package nz.co.valvavio.mynlapp.screens.stores;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.synovo.stores.data.Store;

import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.infrastructure.data.annotations.DataAnnotationsHelper;

public class StoreActionPickerDialog extends DialogFragment {
	private StoreActionsAdapter mAdapter;
	private OnStoreActionSelectedListener mListener;

	public static StoreActionPickerDialog newInstance(Store store) {
		StoreActionPickerDialog fragment = new StoreActionPickerDialog();
		Bundle args = new Bundle();
		// The store travels as a Parcelable argument so that it is restored with the fragment. The
		// click listener must read it under this exact key.
		args.putParcelable("nz.co.thewarehouse.wow.screens.stores.EXTRA_STORE_LOCATION", store);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

		// If neither the activity nor the parent fragment implements the listener, mListener stays
		// null and a tap only dismisses the dialog.
		if (activity instanceof OnStoreActionSelectedListener) {
			mListener = (OnStoreActionSelectedListener) activity;
		} else if (getParentFragment() instanceof OnStoreActionSelectedListener) {
			mListener = (OnStoreActionSelectedListener) getParentFragment();
		}

		// The view is inflated without a parent because the dialog builder attaches it through
		// setView.
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_options_selector, null);
		TextView title = view.findViewById(R.id.title);
		title.setText(R.string.pick_action);

		ListView listView = view.findViewById(R.id.list);
		// The adapter is kept in a field so the click listener can map a tapped position back to
		// its action.
		listView.setAdapter(mAdapter = new StoreActionsAdapter(activity));
		listView.setOnItemClickListener(new OnStoreActionClickListener());

		Dialog dialog = builder.setCancelable(true).setView(view).create();
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	private class StoreActionsAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;
		private final DataAnnotationsHelper mDataAnnotationsHelper;
		private final StoreAction[] mItems;
		private final int mDrawablePadding;

		public StoreActionsAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			mDataAnnotationsHelper = new DataAnnotationsHelper(context);
			// Rows follow enum declaration order, so position 0 is Call and position 1 is
			// Navigate.
			mItems = StoreAction.values();
			mDrawablePadding = context.getResources().getDimensionPixelSize(R.dimen.half_horizontal_padding);
		}

		@Override
		public int getCount() {
			return mItems.length;
		}

		@Override
		public StoreAction getItem(int position) {
			return mItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row, and the list has exactly as many rows as there are
			// StoreAction constants.
			TextView textView = (TextView) mInflater.inflate(
					R.layout.item_store_location_store, parent, false);
			textView.setCompoundDrawablePadding(mDrawablePadding);

			StoreAction item = getItem(position);
			// The text and the left-hand icon both come from the helper's lookups for the enum
			// constant.
			textView.setText(mDataAnnotationsHelper.getDisplayTextForEnum(item));
			textView.setCompoundDrawablesWithIntrinsicBounds(
					mDataAnnotationsHelper.getResourceIdForEnum(item), 0, 0, 0);

			return textView;
		}
	}

	private class OnStoreActionClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			StoreAction action = mAdapter.getItem(position);

			if (mListener != null) {
				mListener.onStoreActionSelected(getArguments().getParcelable(
						"nz.co.thewarehouse.wow.screens.stores.EXTRA_STORE_LOCATION"), action);
			}

			// The dialog is dismissed even when no listener was found.
			dismiss();
		}
	}

	public interface OnStoreActionSelectedListener {
		void onStoreActionSelected(Store store, StoreAction action);
	}
}
