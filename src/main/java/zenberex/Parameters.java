package zenberex;

/**
 * Parametrii pe care programul gazda ii preda validatorului (getParams).
 */
public class Parameters {
}
