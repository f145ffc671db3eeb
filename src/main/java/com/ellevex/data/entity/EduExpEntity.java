package com.ellevex.data.entity;

public class EduExpEntity extends ExpEntity {

    public String school;
    public String major;
    /**
     * The degree id as text ("0" to "6").
     */
    public String educationdegree;
}
