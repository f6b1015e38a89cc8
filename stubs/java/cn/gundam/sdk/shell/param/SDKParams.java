// Stand-in for the UC single-player channel SDK: a plain key/value map of call parameters.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
