package bridaren.picstoword.twopicsoneword;

/**
 * One row of the ranking list: the user's id, first name and number of questions solved.
 */
public class MyUser {
    String Id, FirstName;
    int Cauhoi;
}
