package com.norrador.ecg.diagnosis;

/**
 * A diagnosis of a recording. The library only hands it on, so it has no members of its own.
 */
public interface IDiagnosis {

}
