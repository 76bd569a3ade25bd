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
-- General Tamil's three syllabus parts, as ActivityTestTitle's topic dialog (Fragments/AnimRes) looks them up: sub_cat3 of
-- General Tamil's first sub_cat2, each with two topics (sub_cat4) that SubCategoryClickListener lists and opens. Two, since
-- the home's General Tamil practice (Tnpsc_Gt) lists a part's topics only when it has more than one.
INSERT INTO questions (ques_id, sub_cat1_id, sub_cat1, sub_cat2_id, sub_cat2, sub_cat3_id, sub_cat3, sub_cat4_id, sub_cat4, sub_cat5_id, sub_cat5,
  ques_type, ques, opt1, opt2, opt3, opt4, ans, ans_pos, explanation) VALUES
 (605, '1', 'nghJj; jkpo;;', '1', ',yf;fzk;', '2', 'gFjp -m - ,yf;fzk;', '1', 'ngaHr;nrhy;', '0', '0', 'text', 'ngaHr;nrhy; vj;jid tifg;gLk;?', '4', '6', '8', '2', 'B', '2', ''),
 (606, '1', 'nghJj; jkpo;;', '1', ',yf;fzk;', '2', 'gFjp -m - ,yf;fzk;', '2', 'tpidr;nrhy;', '0', '0', 'text', 'fhyk; fhl;Lk; nrhy; vJ?', 'ngaHr;nrhy;', 'tpidr;nrhy;', ',ilr;nrhy;', 'cupr;nrhy;', 'B', '2', ''),
 (607, '1', 'nghJj; jkpo;;', '1', ',yf;fzk;', '3', 'gFjp -M - ,yf;fpak;', '1', 'jpUf;Fws;', '0', '0', 'text', 'jpUf;Fwspy; vj;jid mjpfhuq;fs;?', '100', '133', '1330', '120', 'B', '2', ''),
 (608, '1', 'nghJj; jkpo;;', '1', ',yf;fzk;', '3', 'gFjp -M - ,yf;fpak;', '2', 'rpyg;gjpfhuk;', '0', '0', 'text', 'rpyg;gjpfhuk; vOjpatH ahH?', 'ts;StH', 'fk;gH', ',sq;Nfhtbfs;', 'xsitahH', 'C', '3', ''),
 (609, '1', 'nghJj; jkpo;;', '1', ',yf;fzk;', '4', 'gFjp -, - jkpo; mwpQHfSk; jkpo; njhz;Lk;', '1', 'ghujpjhrd;', '0', '0', 'text', 'ghujpjhrd; gpwe;j Cu;', 'kJiu', 'GJr;Nrup', 'nrd;id', 'vl;ilag;Guk;', 'B', '2', ''),
 (610, '1', 'nghJj; jkpo;;', '1', ',yf;fzk;', '4', 'gFjp -, - jkpo; mwpQHfSk; jkpo; njhz;Lk;', '2', 'kiwkiyabfs;', '0', '0', 'text', 'kiwkiyabfspd; ,aw;ngaH vd;d?', 'Rg;igah', 'Ntjhryk;', 'uhkrhkp', 'Kj;Jrhkp', 'B', '2', '');
