/*
 * Declares three callbacks: a category with exam type, a position with tag, and one taking no
 * arguments.
 */
package brinoria.jobs.career.placement.interface_;

public interface Job_lib_My_Click_Listener {
    void Call_Group_Jobs(String my_job_cat, String exam_type);


    void Call_Single_Jobs(int position, String tag);

    void Call_Server_to_List_Jobs();
}
