/*
 * An empty marker interface: it declares no methods, so implementing it adds only the type.
 */
package app.payment.api;

public interface RequestBodyMarker {
}
