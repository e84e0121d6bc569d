/** Stand-in for Baidu's SearchResult: only its error codes are used. */
package g.b.d.k.b;

public class e_2 {
    /** Stand-in for SearchResult.ERRORNO. */
    public enum a { NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR, NETWORK_TIME_OUT, KEY_ERROR, PERMISSION_UNFINISHED }
}
