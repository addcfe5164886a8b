package br.com.galronor.taxi.drivermachine;

/**
 * Do not use this class directly.
 */
public class DataBindingInfo {
}
