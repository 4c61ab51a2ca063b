/*
 * Holds a flat set of public static String slots with no methods, so every class that reads it
 * shares one mutable copy of each value. No field has an initializer, so each reads null until a
 * caller assigns it.
 */
package com.fyber.inneractive.sdk.external.cIP;

/**
 * Fields are neither final nor volatile, so a write on one thread is not guaranteed to be seen on
 * another without outside synchronization.
 */
public class HnDAkfpaLVFg {
    public static String DIiKJrM;
    public static String DgEaaZHVBG;
    public static String EHrPhyFCBVxM;
    public static String HQUBvEOOc;
    public static String HmLWKmXqpb;
    public static String IzmXiCdJwYjZeJ;
    public static String JkAOI;
    public static String LFfNMP;
    public static String LSOXvOZVqZ;
    public static String MAhsJWfHm;
    public static String NdPpjAQwz;
    public static String NhKiuw;
    public static String Nzg;
    public static String PduTv;
    public static String QqJoHDNBcK;
    public static String QyATeuTsDqgCskk;
    public static String RrRIWmNiAabWB;
    public static String TMgWeyMq;
    public static String TYIqaKMlf;
    public static String UTpdgsQNrK;
    public static String UjFCmFRR;
    public static String XVnzVTSfVbQW;
    public static String YEpnqNG;
    public static String ZlNwiDv;
    public static String cuaKDDpjKv;
    public static String dJrOi;
    public static String dNHTqvoWx;
    public static String jST;
    public static String kqmsSZzjtA;
    public static String lImvOxvta;
    public static String ngMp;
    public static String rHOlKWhkybM;
    public static String sTXWzllaURV;
    public static String swxokvkVDSY;
    public static String voTFmAqy;
    public static String zfGOdOQ;
}
