/*
 * Sex codes, sent as the sexo query parameter by constant name.
 */
package ar.gob.drasara.renaper;

public enum Sexo {
    M, F
}
