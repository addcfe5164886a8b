/*
 * Integer ids for the bindable properties that the generated bindings use to tell which property
 * of a bound object changed. Ids are indexes, so each value must stay unique.
 */
package br.com.galronor.taxi.drivermachine;

/**
 * Data binding property ids; the values match DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  /**
   * Id 0 is reserved: a change reported with it makes the bindings re-read every property of the
   * object, which is what notifyChange sends.
   */
  public static final int _all = 0;

  public static final int cidade = 1;

  public static final int estado = 2;

  public static final int ano = 3;

  public static final int endereco = 4;

  public static final int numero = 5;

  public static final int bairro = 6;

  public static final int cor = 7;

  public static final int nome = 8;

  public static final int modelo = 9;

  public static final int telefoneContato = 10;

  public static final int cep = 11;

  public static final int placaTextWatcher = 12;

  public static final int genero = 13;

  public static final int cpf = 14;

  public static final int model = 15;

  public static final int cnh = 16;

  public static final int email = 17;

  public static final int placa = 18;
}
