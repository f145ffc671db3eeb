/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.ellevex.domain.requester;

import java.io.Serializable;

public class SystemMessageRequest implements Serializable {
}
