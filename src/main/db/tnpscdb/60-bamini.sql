-- Bamini-font questions for Questions1_bamini: one GK syllabus topic of the questions table, with the
-- two sub topics that the exam tab's practice list needs to show it, and two
-- syllabus parts of new_book_questions for a test. ActivityTestTitle looks the parts up by the
-- subject as its button shows it (syllabus='பொதுத்தமிழ்'); the part and topic names are Bamini.
-- An explanation is shown nowhere and a share sends it as it is, so it is Unicode.
INSERT INTO questions (ques_id, sub_cat1_id, sub_cat1, sub_cat2_id, sub_cat2, sub_cat3_id, sub_cat3, sub_cat4_id, sub_cat4, sub_cat5_id, sub_cat5,
  ques_type, ques, opt1, opt2, opt3, opt4, ans, ans_pos, explanation) VALUES
 (601, '2', 'nghJ mwpT', '1', 'ghlj;jpl;l tpdhf;fs;', '3', 'jkpo;ehL', '1', 'MWfs;', '0', '', 'text', 'fhtpup vq;F cw;gj;jpahfpwJ?', 'FlF', 'nfhy;yp', 'jQ;rhT+H', 'kJiu', 'A', '1', 'காவிரி குடகுமலையில் உற்பத்தியாகிறது.'),
 (602, '2', 'nghJ mwpT', '1', 'ghlj;jpl;l tpdhf;fs;', '3', 'jkpo;ehL', '1', 'MWfs;', '0', '', 'text', 'itif MW vq;F fly;fpwJ?', 'nrd;id', 'uhkehjGuk;', 'fd;dpahFkup', 'Nryk;', 'B', '2', ''),
 (603, '2', 'nghJ mwpT', '1', 'ghlj;jpl;l tpdhf;fs;', '3', 'jkpo;ehL', '1', 'MWfs;', '0', '', 'text', 'jhkpuguzp vq;F cw;gj;jpahfpwJ?', 'FlF', 'ePyfpup', 'nghjpif', 'Vyfpup', 'C', '3', ''),
 (604, '2', 'nghJ mwpT', '1', 'ghlj;jpl;l tpdhf;fs;', '3', 'jkpo;ehL', '2', 'kiyfs;', '0', '', 'text', 'jkpo;ehl;bd; caukhd rpfuk; vJ?', 'njhl;lngl;lh', 'nfhy;yp kiy', 'Vw;fhL', '[t;thJ kiy', 'A', '1', '');

INSERT INTO new_book_questions (ques_id, syllabus, syllabus_title_id, syllabus_title, part_id, part, cat, group_name, type, title_1, title_2,
  ques, opt1, opt2, opt3, opt4, ans, ans_pos) VALUES
 (601, 'பொதுத்தமிழ்', '1', 'nghJj; jkpo;', '1', 'gFjp - m', 'ccse4', 'group4', 'text', '', '', 'jpUf;Fwis vOjpatH ahH?', 'ts;StH', 'fk;gH', 'ghujpahH', 'xsitahH', 'A', '1'),
 (602, 'பொதுத்தமிழ்', '1', 'nghJj; jkpo;', '1', 'gFjp - m', 'ccse4', 'group4', 'text', '', '', 'fk;guhkhazj;ij vOjpatH ahH?', 'ts;StH', 'fk;gH', 'ghujpahH', 'xsitahH', 'B', '2'),
 (603, 'பொதுத்தமிழ்', '1', 'nghJj; jkpo;', '2', 'gFjp - M', 'ccse4', 'group4', 'text', '', '', 'Mj;jpR+b vOjpatH ahH?', 'ts;StH', 'fk;gH', 'ghujpahH', 'xsitahH', 'D', '4');
