package com.norrador.ecg.analysis;

/**
 * Marks the classes that work with the algorithm services. It holds no constant that the library
 * uses by name.
 */
public interface IAlgorithmServicesConstants {

}
