package com.kv.fcp.resources;

/**
 * Each array holds raw bytes, not text. final fixes only the reference, so any caller can still
 * change the elements.
 */
public class ByteConstants {

    public static final byte[] encodedA = {
        (byte) 102, (byte) 105, (byte) 110, (byte) 105, (byte) 115, (byte) 104, (byte) 68, (byte) 111, (byte) 119, (byte) 110, (byte) 108, (byte) 111, (byte) 97, (byte) 100};
    public static final byte[] encodedB = {
        (byte) 100, (byte) 111, (byte) 119, (byte) 110, (byte) 108, (byte) 111, (byte) 97, (byte) 100, (byte) 70, (byte) 105, (byte) 108, (byte) 101};
    public static final byte[] encodedC = {
        (byte) 32, (byte) 32, (byte) 230, (byte) 173, (byte) 163, (byte) 229, (byte) 156, (byte) 168, (byte) 229, (byte) 138, (byte) 160, (byte) 232, (byte) 189, (byte) 189, (byte) 239, (byte) 188, (byte) 140, (byte) 232, (byte) 175, (byte) 183, (byte) 231, (byte) 168, (byte) 141, (byte) 229, (byte) 144, (byte) 142, (byte) 46, (byte) 46, (byte) 46};
    /**
     * Same contents as encodedQ.
     */
    public static final byte[] encodedD = {
        (byte) 229, (byte) 135, (byte) 134, (byte) 229, (byte) 164, (byte) 135, (byte) 228, (byte) 184, (byte) 139, (byte) 232, (byte) 189, (byte) 189};
    public static final byte[] encodedE = {
        (byte) 47, (byte) 65, (byte) 110, (byte) 100, (byte) 114, (byte) 111, (byte) 105, (byte) 100, (byte) 47, (byte) 100, (byte) 97, (byte) 116, (byte) 97, (byte) 47, (byte) 99, (byte) 111, (byte) 100, (byte) 101, (byte) 47, (byte) 46, (byte) 118, (byte) 97, (byte) 112, (byte) 112, (byte) 46, (byte) 100, (byte) 97, (byte) 116};
    public static final byte[] encodedF = {
        (byte) 97, (byte) 98, (byte) 99};
    public static final byte[] encodedG = {
        (byte) 98, (byte) 121, (byte) 116, (byte) 101, (byte) 115, (byte) 61};
    /**
     * Begins with the same six bytes as encodedG, followed by two more.
     */
    public static final byte[] encodedH = {
        (byte) 98, (byte) 121, (byte) 116, (byte) 101, (byte) 115, (byte) 61, (byte) 48, (byte) 45};
    public static final byte[] encodedI = {
        (byte) 46, (byte) 116, (byte) 109, (byte) 112};
    public static final byte[] encodedJ = {
        (byte) 91, (byte) 45, (byte) 47, (byte) 93};
    public static final byte[] encodedK = {
        (byte) 105, (byte) 109, (byte) 97, (byte) 103, (byte) 101};
    public static final byte[] encodedL = {
        (byte) 114, (byte) 101, (byte) 113, (byte) 117, (byte) 101, (byte) 115, (byte) 116, (byte) 73, (byte) 100};
    public static final byte[] encodedM = {
        (byte) 97, (byte) 100, (byte) 118, (byte) 101, (byte) 114, (byte) 116, (byte) 73, (byte) 100};
    public static final byte[] encodedN = {
        (byte) 91, (byte) 76};
    public static final byte[] encodedO = {
        (byte) 92, (byte) 100, (byte) 43};
    public static final byte[] encodedP = {
        (byte) 47, (byte) 100, (byte) 97, (byte) 116, (byte) 97, (byte) 47, (byte) 100, (byte) 97, (byte) 116, (byte) 97, (byte) 47};
    public static final byte[] encodedQ = {
        (byte) 229, (byte) 135, (byte) 134, (byte) 229, (byte) 164, (byte) 135, (byte) 228, (byte) 184, (byte) 139, (byte) 232, (byte) 189, (byte) 189};
    public static final byte[] encodedR = {
        (byte) 100, (byte) 111, (byte) 119, (byte) 110, (byte) 108, (byte) 111, (byte) 97, (byte) 100, (byte) 105, (byte) 110, (byte) 103};
    public static final byte[] encodedS = {
        (byte) 109, (byte) 101, (byte) 115, (byte) 115, (byte) 97, (byte) 103, (byte) 101};
    public static final byte[] encodedT = {
        (byte) 115, (byte) 104, (byte) 111, (byte) 114, (byte) 116, (byte) 99, (byte) 117, (byte) 116};
    public static final byte[] encodedU = {
        (byte) 105, (byte) 115, (byte) 68, (byte) 111, (byte) 119, (byte) 110, (byte) 108, (byte) 111, (byte) 97, (byte) 100, (byte) 105, (byte) 110, (byte) 103};
    public static final byte[] encodedV = {
        (byte) 102, (byte) 105, (byte) 110, (byte) 105, (byte) 115, (byte) 104, (byte) 101, (byte) 100};
    public static final byte[] encodedW = {
        (byte) 230, (byte) 173, (byte) 163, (byte) 229, (byte) 156, (byte) 168, (byte) 230, (byte) 137, (byte) 147, (byte) 229, (byte) 188, (byte) 128};
    public static final byte[] encodedX = {
        (byte) 112, (byte) 114, (byte) 111, (byte) 103, (byte) 114, (byte) 101, (byte) 115, (byte) 115};
    public static final byte[] encodedY = {
        (byte) 100, (byte) 70, (byte) 105, (byte) 110, (byte) 105, (byte) 115, (byte) 104};
    public static final byte[] encodedZ = {
        (byte) 97, (byte) 98, (byte) 111, (byte) 114, (byte) 116};
    public static final byte[] encodedAU = {
        (byte) 117, (byte) 114, (byte) 105};
    public static final byte[] encodedBV = {
        (byte) 118, (byte) 105, (byte) 115, (byte) 105, (byte) 98, (byte) 105, (byte) 108, (byte) 105, (byte) 116, (byte) 121};
    public static final byte[] encodedCW = {
        (byte) 100, (byte) 101, (byte) 115, (byte) 99, (byte) 114, (byte) 105, (byte) 112, (byte) 116, (byte) 105, (byte) 111, (byte) 110};
    public static final byte[] encodedDX = {
        (byte) 104, (byte) 105, (byte) 110, (byte) 116};
    public static final byte[] encodedEY = {
        (byte) 109, (byte) 105, (byte) 109, (byte) 101, (byte) 116, (byte) 121, (byte) 112, (byte) 101};
    public static final byte[] encodedFZ = {
        (byte) 116, (byte) 105, (byte) 116, (byte) 108, (byte) 101};
}
