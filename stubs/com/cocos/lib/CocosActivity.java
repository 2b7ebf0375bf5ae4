// Stand-in for the Cocos Creator engine's activity (a game engine, not rebuilt here): a plain
// Activity with no engine behind it.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
