// Stand-in for Firebase Installations internals that a merged dispatcher case calls; only the SDK reaches them.
package com.google.firebase.installations;

public class a_2 {
}
