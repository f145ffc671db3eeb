/*
 * Receives the delete-confirmation dialog result and, only on confirm, requests deletion of the
 * fragment's current experience item through its delete action.
 */
package com.ellevex.app.ui.resume.edit;

class DeleteConfirmCallback implements rx.functions.Action1<Boolean> {

    final ExpEditListenerImpl listener;

    DeleteConfirmCallback(ExpEditListenerImpl expEditListenerImpl) {
        this.listener = expEditListenerImpl;
    }

    @Override
    public void call(Boolean confirm) {
        if (confirm) this.listener.owner.deleteAction.request(this.listener.owner.expItem);
    }
}
