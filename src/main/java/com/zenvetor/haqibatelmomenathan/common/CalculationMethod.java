/*
 * Seven calculation methods. allValues builds a new array on every call, in declaration order, so
 * index i matches ordinal i and callers may modify it freely.
 */
package com.zenvetor.haqibatelmomenathan.common;

public enum CalculationMethod {

    IthnaAshari,
    MuslimWorldLeague,
    UniversityOfIslamicSciences,
    IslamicSocietyOfNorthAmerica,
    UmmAlQura,
    EgyptianGeneralAuthorityOfSurvey,
    InstituteOfGeophysicsUniversityOfTehran;

    public final static CalculationMethod[] allValues() {
        return new CalculationMethod[]{IthnaAshari, MuslimWorldLeague, UniversityOfIslamicSciences, IslamicSocietyOfNorthAmerica, UmmAlQura, EgyptianGeneralAuthorityOfSurvey, InstituteOfGeophysicsUniversityOfTehran};
    }

}
