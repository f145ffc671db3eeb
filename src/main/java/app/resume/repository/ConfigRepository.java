package app.resume.repository;

import com.ellevex.domain.interactor.usecase.Marker;

import g.i_2;

/**
 * Single operation; both arguments go straight to the implementation.
 */
public interface ConfigRepository extends Marker {
    i_2<String> getSignedUrl(String key, boolean isPdf);
}
