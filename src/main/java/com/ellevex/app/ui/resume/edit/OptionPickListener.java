package com.ellevex.app.ui.resume.edit;

class OptionPickListener implements b.a.a.a_2.a_3 {
    final ExpEditDelegate owner;

    OptionPickListener(ExpEditDelegate expEditDelegate) {
        this.owner = expEditDelegate;

    }


    /**
     * Single-column list: only options1 is used, as an index into options.
     */
    @Override
    public void a(int options1, int option2, int options3) {
        owner.updateItem(owner.editPosition, owner.options.get(options1));
    }
}
