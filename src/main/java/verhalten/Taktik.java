/*
 * Empty type passed to rules and roles; it holds no state or behaviour.
 */
package verhalten;

public class Taktik {
}
