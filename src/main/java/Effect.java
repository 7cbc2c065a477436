//a skill in effect on a unit
public final class Effect {
    SkillData skill;

    /**
     * Keeps a reference to the skill, so it can be one of the unit's known skills.
     */
    public Effect(SkillData skill) {
        this.skill = skill;
    }
}
