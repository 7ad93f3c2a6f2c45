package com.smart.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ListAdapter;

public class CustormDialogFragment extends DialogFragment {

	public CustormDialogFragment(){

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// dialog_type holds an EDialog ordinal; a missing key reads as 0, which falls to the
		// default branch.
		EDialog dialogType = EDialog.values()[bundle.getInt("dialog_type")];
		Dialog dialog = null;
		switch (dialogType) {
			case LIST_DIALOG: {
				// Use the Builder class for convenient dialog construction
				ListAdapter adapter =(ListAdapter) bundle.getSerializable("dialog_adapter");
				// Only LIST_DIALOG gets a custom dialog, built on the parent activity when this one is
				// embedded in a group, else on this one.
				dialog = new ListDialog.Builder(getActivity().getParent() != null ? getActivity().getParent() : getActivity()).setAdapter(adapter).build();
			}
			break;
			default:
				dialog = super.onCreateDialog(savedInstanceState);
				break;
		}

		return dialog;
	}

}
