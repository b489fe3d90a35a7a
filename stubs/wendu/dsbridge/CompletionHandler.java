/* Stand-in for DSBridge (not served by Maven Central): the reply path of one page call. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
