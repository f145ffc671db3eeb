/*
 * Repository contract that returns, as an Observable, a signed URL for a key and a PDF flag.
 */
package app.resume.repository;

import com.ellevex.domain.interactor.usecase.Marker;

import rx.Observable;

public interface ConfigRepository extends Marker {
    Observable<String> getSignedUrl(String key, boolean isPdf);
}
