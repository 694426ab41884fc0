// Stand-in for com.PinkiePie (stands where an ad request was): does nothing.
package com;

public class PinkiePie {
    public static void DianePie() {
    }
}
