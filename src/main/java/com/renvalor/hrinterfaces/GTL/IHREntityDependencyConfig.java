package com.renvalor.hrinterfaces.GTL;

/**
 * Configurazione della dipendenza tra due entità
 * Vengono previsti al momento tre scenari:
 * - Group: una determinata entità (entity1) ha una dipendenza dal Gruppo Entità
 *          appartenente ad un'altra entità (entity2) (accade ad esempio per attività e job order)
 * - Custom: come Group, ma l'entità dalla quale si dipende ha norme custom
 * - Structure: una determinata entità (entity1) ha una dipendenza da un'altra (entity2)
 * (ad esempio per set di centri di costo (centri di costo) ed i relativi centri di costo)
 */
public interface IHREntityDependencyConfig
{
    /**
     * None uses the letter "N" while the other types use digits.
     */
    enum DependencyType
    {
        None ("N"),
        Group ("1"),
        Custom ("2"),
        Structure ("3");

        private final String code;
        DependencyType(String sCode)
        {
            this.code = sCode;
        }

        /**
         * An unknown code gives null, and a null argument throws because the switch is on a
         * string.
         */
        static public DependencyType fromHRCode(String sCode)
        {
            switch (sCode)
            {
                case "N": return None;
                case "1": return Group;
                case "2": return Custom;
                case "3": return Structure;
            }

            return null;
        }

        public String getHRcode()
        {
            return this.code;
        }

        public static String getHRcodeTYPE()
        {
            return "";
        }
    }
}
