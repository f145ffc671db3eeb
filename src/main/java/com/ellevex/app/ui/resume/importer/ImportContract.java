package com.ellevex.app.ui.resume.importer;

import android.os.Bundle;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.UiMarker;
import com.ellevex.app.ui.base.delegate.BaseViewDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;

/**
 * View of the import menu: one row per import source, each handed to the host's ImportView.
 */
public class ImportContract extends BaseViewDelegate<DelegateHost<ImportContract.ImportView>> {
    private ImportView callback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_import_resume;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        callback = getPresenter().createController();
        setOnClickListenersById(R.id.import_from_email, R.id.import_from_website, R.id.import_from_computer);
    }

    @Override
    protected void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.import_from_email) {
            callback.onOpenMain();
        } else if (id == R.id.import_from_website) {
            callback.onImportFromWebsite();
        } else if (id == R.id.import_from_computer) {
            callback.onImportFromComputer();
        }
    }

    /**
     * Implemented by the host's controller; ImportOptions holds the shared body of onShowOptions.
     */
    public interface ImportView extends UiMarker {
        void onOpenMain();

        void onShowOptions();

        void onImportFromWebsite();

        void onImportFromComputer();

        final class ImportOptions {
            private ImportOptions() {
            }

            // All sources are rows of the menu itself, so there is nothing more to show.
            public static void onShowOptions(ImportView view) {
            }
        }
    }
}
