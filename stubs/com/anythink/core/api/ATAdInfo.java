// Stand-in for the TopOn (AnyThink) ad SDK's description of a shown ad: nothing reads one here.
package com.anythink.core.api;

public class ATAdInfo {
}
