/*
 * Empty Serializable class with no fields or methods.
 */
package com.ellevex.app.domain.requester;

import java.io.Serializable;

public class SystemMessageRequest implements Serializable {
}
