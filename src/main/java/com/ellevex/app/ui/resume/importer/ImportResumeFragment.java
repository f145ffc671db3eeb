/*
 * Screen for choosing where to import a resume from. It sets its title on every resume and hands
 * the ImportContract delegate an ImportSourceListener as its controller. It also clears its view
 * cache map when the view is destroyed.
 */
package com.ellevex.app.ui.resume.importer;

import com.ellevex.app.ui.base.fragment.DelegateFragment;

import java.util.HashMap;

public final class ImportResumeFragment extends DelegateFragment<ImportContract, ImportContract.ImportView> {
    private HashMap _$_findViewCache;


    @Override
    public void onResume() {
        super.onResume();
        setTitle("导入人才");
    }

    
    @Override
    public ImportContract.ImportView createController() {
        return new ImportSourceListener(this);
    }


    @Override
    protected Class<? extends ImportContract> getDelegateClass() {
        return ImportContract.class;
    }


    public void _$_clearFindViewByIdCache() {
        // Does nothing while the cache is null.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
