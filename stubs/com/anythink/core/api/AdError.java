// Stand-in for the TopOn (AnyThink) ad SDK's error: nothing reads one here.
package com.anythink.core.api;

public class AdError {
}
