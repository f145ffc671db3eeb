/*
 * Holds one resume filter: its id, name and list of option labels.
 */
package com.ellevex.data.entity;

import java.util.List;

public class ResumeFilterEntity {

    public String id;
    public String name;
    public List<Labels> opts;
}
