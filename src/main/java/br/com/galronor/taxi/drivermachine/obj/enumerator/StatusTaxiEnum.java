/*
 * Two driver states, LIVRE and OCUPADO, with no data of their own.
 */
package br.com.galronor.taxi.drivermachine.obj.enumerator;

public enum StatusTaxiEnum {
    LIVRE,
    OCUPADO
}
