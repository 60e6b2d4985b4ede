/*
 * Builds a TokenResult from a raw token string plus its parsed claims. If TokenParser.parseClaims
 * throws zzxy, the error is logged and an empty claim map is used in its place, so a malformed
 * token still gives a result that carries the raw string.
 */
package auth;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzxy;

import java.util.HashMap;
import java.util.Map;

import result.TokenResult;

public abstract class GetTokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory");

    public static TokenResult fromToken(String str) {
        Map map;
        try {
            map = TokenParser.parseClaims(str);
        } catch (zzxy e) {
            Logger logger2 = logger;
            logger2.e("Error parsing token claims", e, new Object[0]);
            map = new HashMap();
        }
        TokenResult tokenResult = new TokenResult(str, map);
        return tokenResult;
    }
}
